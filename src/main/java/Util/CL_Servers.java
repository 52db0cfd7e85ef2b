/*
 * Returns one of the two download hosts, each chosen with equal chance on every call.
 */
package Util;

import java.util.Random;

public class CL_Servers
{
	/** The vendor's download hosts. */
	private static final String[] SERVERS = {"www.vendorsite.example", "www1.vendorsite.example"};

	public static String getRandomServer()
	{
		return SERVERS[new Random().nextInt(SERVERS.length)];
	}
}
