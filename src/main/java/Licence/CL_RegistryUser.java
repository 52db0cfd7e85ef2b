/*
 * Keeps a registered user name and licence key in two places, the user root of the Java
 * Preferences store and the licences model, each value encrypted through CL_Crypto with its own
 * integer key, and records the outcome in the shared static flag isLicenceOK. insertKEYS writes
 * both places, resetKEYS blanks them, and verifyKEYS reads them back to decide whether the licence
 * holds. The Preferences values carry the machine identity from getLocalHostName after a "*", so
 * getName and getLicence return an empty string when the stored value belongs to another machine.
 * verifyKEYS shows a three-second image notice for each outcome of the licence-model check.
 */
package Licence;

import Application.Model.CL_Licences;
import Application.Model.CL_Parameters;

import Constants.CL_Constants;

import IP.CL_IP;

import Util.CL_Crypto;
import Util.CL_Dateformat;
import Util.CL_Mac;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.Calendar;
import java.util.prefs.Preferences;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;


/**
 * CL_RegistryUser stores the user datas into Preferences keys and into the licences.
 *
 */
public class CL_RegistryUser implements CL_Constants
{
	/**
	 * Shared result of the last insert, reset or verification; verifyKEYS returns it, except in
	 * its first branch, which returns false without changing it.
	 */
	public static boolean isLicenceOK = false;


	/**
	 * Insert User & Licence Name keys. These datas are encrypted.
	 *
	 * @param _strName User Name.
	 * @param _strLicence User Licence key.
	 */
	public static  void insertKEYS(String _strName, String _strLicence)
	{
		// First, set the base date to now.
		Calendar cal = Calendar.getInstance();
		// Records the registration date as yyyyMMdd, encrypted, under the BASE parameter before
		// the keys themselves are written.
		CL_Parameters.set("BASE", CL_Crypto.cr(CL_Dateformat.getyyyyMMdd().format(cal.getTime()), 29));

		Preferences p = Preferences.userRoot();
		// Appending "*" and the machine identity lets getName and getLicence split on the last "*"
		// and reject values written on another machine; because the last "*" is used, a name that
		// itself contains "*" still splits correctly.
		p.put("AENAMEKEY", CL_Crypto.cr(_strName + "*" + CL_RegistryUser.getLocalHostName(), 24));
		p.put("AELICENCEKEY", CL_Crypto.cr(_strLicence + "*" + CL_RegistryUser.getLocalHostName(), 22));

		// Store User Name, Licence Key & LocalHost Name into the licences.
		CL_Licences.set("CRYPTO_A", CL_Crypto.cr(_strName, 23));
		CL_Licences.set("CRYPTO_B", CL_Crypto.cr(_strLicence, 25));
		CL_Licences.set("CRYPTO_C", CL_Crypto.cr(CL_RegistryUser.getLocalHostName(), 21));

		// No check is made here, so inserting always marks the licence as valid.
		isLicenceOK = true;
	}


	/**
	 * Reset User keys.
	 */
	public static  void resetKEYS()
	{
		// Cleaning the Preferences and licence keys.
		Preferences p = Preferences.userRoot();

		// The keys are overwritten with empty strings rather than removed, in both the Preferences
		// store and the licences model.
		p.put("AENAMEKEY", "");
		p.put("AELICENCEKEY", "");
		CL_Licences.set("CRYPTO_A", "");
		CL_Licences.set("CRYPTO_B", "");
		CL_Licences.set("CRYPTO_C", "");

		isLicenceOK = false;
	}


	/**
	 * Verify User & Licence Names from the licences or from the Preferences.
	 * User & Licence names are encrypted. Method
	 * returns true if user & localhost are ok and false if not.
	 *
	 * @return boolean
	 */
	public static  boolean verifyKEYS()
	{
		// Decrypts the three licence-model values with the same keys insertKEYS used: A holds the
		// user name, B the licence key and C the machine identity.
		String sCryptoA = CL_Crypto.decr( CL_Licences.get("CRYPTO_A"), 23);
		String sCryptoB = CL_Crypto.decr( CL_Licences.get("CRYPTO_B"), 25);
		String sCryptoC = CL_Crypto.decr( CL_Licences.get("CRYPTO_C"), 21);

		// Licence model empty while the Preferences still hold a name and licence for this
		// machine: reported as not licensed, without touching isLicenceOK.
		if(sCryptoA.equals("") && sCryptoB.equals("") && sCryptoC.equals("") && !getName().equals("") && !getLicence().equals(""))
		{
			return false;
		}
		else if(getName().equals("") && getLicence().equals(""))
		{
			// Reached when the Preferences hold no name and licence for this machine, so the
			// licence-model values are checked instead; a failed check shows notok.gif.
			if(!CL_Licence.controlLicence(null, sCryptoA, sCryptoB))
			{
				isLicenceOK = false;
				JDialog f = new JDialog();
				f.setTitle("LICENCE.XML");
				// The user cannot close the notice; it hides itself once the sleep below ends.
				f.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
				JLabel lblImg = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault()+"Images/notok.gif")));
				lblImg.setPreferredSize(new Dimension(100, 100));
				f.add(lblImg, BorderLayout.CENTER);
				f.pack();
				f.setLocationRelativeTo(null);
				f.setResizable(false);
				f.setVisible(true);
				// Keeps the notice up for three seconds before hiding it; an interrupt only ends
				// the wait early.
				try {Thread.sleep(3000);} catch (InterruptedException e) {}
				f.setVisible(false);
			}
			else
			{
				// The licence check passed, but C must also equal this machine's identity.
				if(!getLocalHostName().equals(sCryptoC))
				{
					isLicenceOK = false;
					JDialog f = new JDialog();
					f.setTitle("LICENCE.XML");
					f.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
					JLabel lblImg = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault()+"Images/notok.gif")));
					lblImg.setPreferredSize(new Dimension(100, 100));
					f.add(lblImg, BorderLayout.CENTER);
					f.pack();
					f.setLocationRelativeTo(null);
					f.setResizable(false);
					f.setVisible(true);
					try {Thread.sleep(3000);} catch (InterruptedException e) {}
					f.setVisible(false);
				}
				else
				{
					// sCryptoC=Localhostname=ok - testing IP
					CL_IP.install(sCryptoA, sCryptoB);
					// install is called with A and B before getCount is read; a count of 9999,
					// 99999 or 999999 shows notok.gif and then exits the JVM, so nothing after
					// this runs.
					if(CL_IP.getCount() == 9999 || CL_IP.getCount() == 99999 || CL_IP.getCount() == 999999)
					{
						JDialog f = new JDialog();
						f.setTitle("LICENCE.XML");
						f.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
						JLabel lblImg = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault()+"Images/notok.gif")));
						lblImg.setPreferredSize(new Dimension(100, 100));
						f.add(lblImg, BorderLayout.CENTER);
						f.pack();
						f.setLocationRelativeTo(null);
						f.setResizable(false);
						f.setVisible(true);
						try {Thread.sleep(3000);} catch (InterruptedException e) {}
						f.setVisible(false);
						System.exit(0);
					}
				
					// Characters 2 and 3 of the name choose the limit: SI or EN compare the count
					// with CL_IP.getMax(), and any other name carries its own limit in its text; a
					// name shorter than four characters throws StringIndexOutOfBoundsException
					// here.
					if(sCryptoA.substring(2, 4).equals("SI") || sCryptoA.substring(2, 4).equals("EN"))
					{
						if(CL_IP.getCount() <= CL_IP.getMax())
						{
							// A passing count copies the name and licence back into both stores
							// through insertKEYS, which also refreshes the BASE date.
							insertKEYS(sCryptoA, sCryptoB);
							isLicenceOK = true;
							JDialog f = new JDialog();
							f.setTitle("LICENCE.XML");
							f.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
							JLabel lblImg = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault()+"Images/ok.gif")));
							lblImg.setPreferredSize(new Dimension(100, 100));
							f.add(lblImg, BorderLayout.CENTER);
							f.pack();
							f.setLocationRelativeTo(null);
							f.setResizable(false);
							f.setVisible(true);
							try {Thread.sleep(3000);} catch (InterruptedException e) {}
							f.setVisible(false);

						}
						else
						{
							// Count is above the limit from getMax.
							isLicenceOK = false;
							JDialog f = new JDialog();
							f.setTitle("LICENCE.XML");
							f.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
							JLabel lblImg = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault()+"Images/notok.gif")));
							lblImg.setPreferredSize(new Dimension(100, 100));
							f.add(lblImg, BorderLayout.CENTER);
							f.pack();
							f.setLocationRelativeTo(null);
							f.setResizable(false);
							f.setVisible(true);
							try {Thread.sleep(3000);} catch (InterruptedException e) {}
							f.setVisible(false);
						}
					}
					else
					{
						// The count limit is read from the name, between index 2 and the first "-".
						if(CL_IP.getCount() >= 0 && CL_IP.getCount() <= Integer.parseInt(sCryptoA.substring(2, sCryptoA.indexOf("-"))))
						{
							// In range. Example: the name "AB25-xyz" gives substring(2, 4) = "25",
							// so counts 0 through 25 pass; a name without "-" makes substring
							// throw, and non-digits there make parseInt throw
							// NumberFormatException.
							insertKEYS(sCryptoA, sCryptoB);
							isLicenceOK = true;
							JDialog f = new JDialog();
							f.setTitle("LICENCE.XML");
							f.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
							JLabel lblImg = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault()+"Images/ok.gif")));
							lblImg.setPreferredSize(new Dimension(100, 100));
							f.add(lblImg, BorderLayout.CENTER);
							f.pack();
							f.setLocationRelativeTo(null);
							f.setResizable(false);
							f.setVisible(true);
							try {Thread.sleep(3000);} catch (InterruptedException e) {}
							f.setVisible(false);
						}
						else
						{
							isLicenceOK = false;
							JDialog f = new JDialog();
							f.setTitle("LICENCE.XML");
							f.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
							JLabel lblImg = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault()+"Images/notok.gif")));
							lblImg.setPreferredSize(new Dimension(100, 100));
							f.add(lblImg, BorderLayout.CENTER);
							f.pack();
							f.setLocationRelativeTo(null);
							f.setResizable(false);
							f.setVisible(true);
							try {Thread.sleep(3000);} catch (InterruptedException e) {}
							f.setVisible(false);
						}
					}
				}
			}
		}
		else
		{
			// The Preferences hold a name and licence for this machine, so those are checked
			// directly and the result becomes the flag, with no notice shown.
			isLicenceOK = CL_Licence.controlLicence(null, getName(), getLicence());
		}

		return isLicenceOK;
	}


	/**
	 * Get User Name from Preferences key.
	 * User name is decrypted.
	 *
	 * @return User Name.
	 */
	public static  String getName()
	{
		// Splits the decrypted value at its last "*": the text after it must equal this machine's
		// identity, or "" is returned; for example, "Ann*ID" read on machine ID gives "Ann".
		Preferences p = Preferences.userRoot();
		String sCryptoA = CL_Crypto.decr( p.get("AENAMEKEY", ""), 24);

		String sCryptoC = sCryptoA.substring(sCryptoA.lastIndexOf("*") + 1, sCryptoA.length());

		if(!sCryptoC.equals(getLocalHostName())) return "";

		return sCryptoA.substring(0, sCryptoA.lastIndexOf("*"));
	}


	/**
	 * Get Licence Name from Preferences key.
	 * Licence name is decrypted.
	 *
	 * @return Licence Name.
	 */
	public static  String getLicence()
	{
		// Same split as getName, applied to the licence value with its own decryption key.
		Preferences p = Preferences.userRoot();
		String sCryptoB = CL_Crypto.decr( p.get("AELICENCEKEY", ""), 22);

		String sCryptoC = sCryptoB.substring(sCryptoB.lastIndexOf("*") + 1, sCryptoB.length());

		if(!sCryptoC.equals(getLocalHostName())) return "";

		return sCryptoB.substring(0, sCryptoB.lastIndexOf("*"));
	}


	/**
	 * Get LocalHost Name, built from variants of the MAC address.
	 *
	 * @return LocalHost Name.
	 */
	public static  String getLocalHostName()
	{
		// Joins ten copies of the MAC string with "-", each copy with one character substitution;
		// for example, MAC "0A2" begins "9A2-0A3-5A2-". Any change of MAC changes the identity, so
		// stored keys then stop matching.
		String sMac = CL_Mac.getMacAddress();

		return sMac.replace("0", "9")+ "-" + sMac.replace("2", "3")+ "-" + sMac.replace("0", "5")+ "-" + sMac.replace("7", "1")+ "-" +
			   sMac.replace("6", "7")+ "-" + sMac.replace("E", "F")+ "-" + sMac.replace("2", "8")+ "-" + sMac.replace("3", "6")+ "-" +
			   sMac.replace("F", "E")+ "-" + sMac.replace("1", "2");
	}
}
