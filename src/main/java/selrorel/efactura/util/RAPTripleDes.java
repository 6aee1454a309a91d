package selrorel.efactura.util;

import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Cifrado y descifrado Triple DES (DESede) con la clave guardada en el fichero de semilla.
 */
public class RAPTripleDes
{
    private static final Logger logger = LoggerFactory.getLogger(RAPTripleDes.class);

    private static final String ALGORITMO = "DESede"; //$NON-NLS-1$

    /**
     * Lee la clave que RAPCrypto -S serializo en el fichero de semilla.
     * 
     * @param seedFile
     * @return la clave, o null si no se puede leer (el motivo va al log)
     */
    public SecretKey getKey(String seedFile)
    {
        try
        {
            // Any failure, such as a missing file or an object of another kind, ends as null, so
            // callers must check for null.
            return leerClave(seedFile);
        } catch (Exception e)
        {
            logger.error("No se puede leer la semilla " + seedFile + ": " + e);
            return null;
        }
    }

    /**
     * Como getKey, pero el motivo del error se escribe en la salida de error.
     * 
     * @param seedFile
     * @return la clave, o null si no se puede leer
     */
    public SecretKey getKeyNoLog(String seedFile)
    {
        try
        {
            return leerClave(seedFile);
        } catch (Exception e)
        {
            System.err.println("No se puede leer la semilla " + seedFile + ": " + e);
            return null;
        }
    }

    private SecretKey leerClave(String seedFile) throws Exception
    {
        ObjectInputStream ois = new ObjectInputStream(new FileInputStream(seedFile));
        try
        {
            // An object that is not a SecretKey throws ClassCastException here, which the callers
            // also turn into null.
            return (SecretKey) ois.readObject();
        } finally
        {
            // Closed in finally so the file is released even when readObject fails.
            ois.close();
        }
    }

    public byte[] encrypt(byte[] array, SecretKey key) throws GeneralSecurityException
    {
        return cifrar(Cipher.ENCRYPT_MODE, array, key);
    }

    public byte[] decrypt(byte[] array, SecretKey key) throws GeneralSecurityException
    {
        return cifrar(Cipher.DECRYPT_MODE, array, key);
    }

    private byte[] cifrar(int modo, byte[] array, SecretKey key) throws GeneralSecurityException
    {
        // Plain "DESede" uses the provider's default mode and padding; encrypt and decrypt must
        // build the cipher the same way.
        Cipher cipher = Cipher.getInstance(ALGORITMO);
        cipher.init(modo, key);
        return cipher.doFinal(array);
    }

    /**
     * Convierte con el juego de caracteres por defecto, como el new String de RAPCrypto.decrypt.
     */
    public byte[] convertCharArrayToByteArray(char[] array)
    {
        // Uses the default charset, so text with letters like ñ only survives if encryption and
        // decryption run with the same one.
        return new String(array).getBytes();
    }

    public String convertByteArrayToString(byte[] array)
    {
        return new String(array);
    }
}
