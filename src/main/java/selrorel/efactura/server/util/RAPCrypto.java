/*
 * Command-line tool and helper for a triple-DES-protected password file. Mode -S generates a
 * 168-bit DESede key and serializes it to "<seedfile>.3ds". Mode -E loads a key from the seed
 * file, asks twice for a password on the console, and writes the encrypted bytes to
 * "<outfile>.3ds". Mode -D decrypts a file and prints the text. Program code calls decrypt to get
 * the plaintext from a seed file and an encrypted file.
 */
package selrorel.efactura.server.util;

import selrorel.efactura.util.RAPTripleDes;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectOutputStream;
import java.security.Provider;
import java.security.Security;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Main utility class for generating and encripting/decrypting RAP passwords.
 */
public class RAPCrypto
{
    private static final Logger logger = LoggerFactory.getLogger(RAPCrypto.class);
    
    /**
     * This usage text is printed to stderr whenever the arguments do not match one of the three
     * modes.
     */
    private static final String Usage = "Usage: RAPCrypto.sh [-S seedfile | -E seedfile outfile | -D seedfile outfile]";

    /**
     * Decrypts the password file with the key read from the seed file.
     * 
     * @param seedFile
     * @param passwdFile
     * @return the decrypted text, or an empty string on error
     */
    public static String decrypt(String seedFile, String passwdFile)
    {
        FileInputStream fis;
        String descifrada = "";
        try
        {
            fis = new FileInputStream(passwdFile);
            // available() is taken as the file size, and the file is read with a single read call
            // into an array of that length.
            byte[] array = new byte[fis.available()];
            fis.read(array);
            fis.close();
            RAPTripleDes des = new RAPTripleDes();
            // The key is reloaded from seedFile on every call through RAPTripleDes.getKey.
            array = des.decrypt(array, des.getKey(seedFile));
            // The bytes are decoded with the platform default charset.
            descifrada = new String(array);
        } catch (FileNotFoundException e)
        {
            logger.trace("Fichero no encontrado: " + e.getLocalizedMessage());
        } catch (IOException e)
        {
            logger.trace("Excepcion IO: " + e.getLocalizedMessage());
        } catch (Exception e)
        {
            // Every failure is logged only at trace level and returns "", so callers cannot tell
            // an error apart from an empty password.
            logger.trace("Excepcion: " + e.getLocalizedMessage());
        }
        return descifrada;
    }

    /**
     * Main function that generates seed file and decrypts/encrypts passwords.
     * 
     * @param args
     */
    public static void main(String[] args)
    {
        // Only "-E seed out", "-D seed file" and "-S seed" pass this check; for example, "-S seed
        // extra" is rejected. Any other input prints usage and exits with -1, so the branches
        // below cover every case that gets past it.
        if (((args.length != 3) || !args[0].equals("-E")) && ((args.length != 3) || !args[0].equals("-D"))
            && ((args.length != 2) || !args[0].equals("-S")))
        {
            System.err.println(Usage);
            System.exit(-1);
        }

        // Encrypt password
        if (args[0].equals("-E"))
        {
            try
            {
                RAPTripleDes des = new RAPTripleDes();
                // A null key ends the program with -1 and prints no message of its own.
                SecretKey myKey = des.getKeyNoLog(args[1]);
                if (myKey == null)
                {
                    System.exit(-1);
                }
                // Pedir contraseña
                InputStreamReader isr = new InputStreamReader(System.in);
                BufferedReader br = new BufferedReader(isr);
                String pass;
                String passConf;

                // The MaskingThread is run through a wrapping Thread, and stopMasking sets the
                // flag that its loop checks.
                MaskingThread maskingthread = new MaskingThread();
                Thread thread = new Thread(maskingthread);
                thread.start();
                do
                {
                    System.out.println("Introduzca la contrase\u00f1a :");
                    pass = br.readLine();
                    System.out.println("Confirme la contrase\u00f1a :");
                    passConf = br.readLine();
                }
                while (pass.equals("") || !pass.equals(passConf));

                // Masking stops only after a password has been accepted, so the console keeps
                // being flushed during every prompt.
                maskingthread.stopMasking();
                byte[] array = des.convertCharArrayToByteArray(pass.toCharArray());
                if (array != null)
                {
                    System.out.println("Cifrando...");
                    byte[] cipherArray = des.encrypt(array, myKey);
                    // ".3ds" is appended to the output name; for example, an outfile of "clave"
                    // writes clave.3ds.
                    FileOutputStream fos = new FileOutputStream(args[2] + ".3ds");
                    fos.write(cipherArray);
                    fos.close();
                    System.out.println("Fichero cifrado generado: " + args[2] + ".3ds");
                }
                else
                {
                    System.err.println("String retrieved from file is null");
                    System.exit(-1);
                }
            } catch (FileNotFoundException e)
            {
                System.err.println(e.getLocalizedMessage());
                System.exit(-1);
            } catch (IOException e)
            {
                System.err.println(e.getLocalizedMessage());
                System.exit(-1);
            } catch (Exception e)
            {
                System.err.println(e.getLocalizedMessage());
                System.exit(-1);
            }
        }
        // Generate key file
        else
        {
            if (args[0].equals("-S"))
            {
                // Primero generamos la clave en si
                String PROVIDER_NAME = "org.bouncycastle.jce.provider.BouncyCastleProvider"; //$NON-NLS-1$

                // Instanciamos el API provider
                // obtengo el proveedor de una clase de una libreria externa
                try
                {
                    // The provider is loaded by class name and registered. A failure here is only
                    // printed, and the later lookup under "BC" then throws, which is reported at
                    // 530.
                    Provider provider = (Provider) Class.forName(PROVIDER_NAME).newInstance();
                    Security.addProvider(provider);
                } catch (Exception e)
                {
                    System.out.println("Error al cargar proveedor: " + PROVIDER_NAME + " : " //$NON-NLS-1$  //$NON-NLS-2$
                        + e.getLocalizedMessage());
                }

                try
                {
                    KeyGenerator keyGen = KeyGenerator.getInstance("DESede", "BC"); //$NON-NLS-1$ //$NON-NLS-2$
                    // 168 bits is the three-key triple-DES key size.
                    keyGen.init(168);
                    System.out.println("Generando semilla...");
                    SecretKey desKey = keyGen.generateKey();

                    // Like -E, this mode appends ".3ds" to the given name.
                    FileOutputStream fos = new FileOutputStream(args[1] + ".3ds");
                    ObjectOutputStream oos = new ObjectOutputStream(fos);
                    // The key is stored as a serialized Java object, not as raw key bytes.
                    oos.writeObject(desKey);
                    oos.flush();
                    oos.close();
                    System.out.println("Fichero de semilla generado: " + args[1] + ".3ds");
                } catch (Exception e)
                {
                    // Errors in -S mode are printed to stdout and the program ends without calling
                    // System.exit(-1).
                    System.out.println("Error generando clave: " + e.toString());
                }
            }
            else
            {
                if (args[0].equals("-D"))
                {
                    try
                    {
                        RAPTripleDes des = new RAPTripleDes();
                        SecretKey myKey = des.getKeyNoLog(args[1]);
                        if (myKey == null)
                        {
                            System.exit(-1);
                        }
                        FileInputStream fis = new FileInputStream(args[2]);
                        // As in decrypt, available() is taken as the length and the file is read
                        // with a single read call.
                        byte[] array = new byte[fis.available()];
                        fis.read(array);
                        fis.close();
                        if (array != null)
                        {
                            byte[] plainArray = des.decrypt(array, myKey);
                            String plainText = des.convertByteArrayToString(plainArray);
                            // The decrypted password is printed in clear text to standard output.
                            System.out.println("Output string is : " + plainText);
                        }
                        else
                        {
                            System.err.println("String retrieved from file is null");
                            System.exit(-1);
                        }
                    } catch (FileNotFoundException e)
                    {
                        System.err.println(e.getLocalizedMessage());
                        System.exit(-1);
                    } catch (IOException e)
                    {
                        System.err.println(e.getLocalizedMessage());
                        System.exit(-1);
                    } catch (Exception e)
                    {
                        System.err.println(e.getLocalizedMessage());
                        System.exit(-1);
                    }
                }
            }
        }
    }
}
