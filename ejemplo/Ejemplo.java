import java.io.FileInputStream;

import selrorel.efactura.server.util.Propiedades;
import selrorel.efactura.server.util.RAPCrypto;
import selrorel.efactura.server.util.ServiceLog;

/**
 * Ejemplo de uso de las utilidades del servidor.
 * Argumentos: fichero de propiedades, entorno, semilla y contrasena cifrada (de RAPCrypto.sh).
 */
public class Ejemplo
{
    public static void main(String[] args) throws Exception
    {
        Propiedades prop = new Propiedades();
        prop.load(new FileInputStream(args[0]));
        // Set this before the lookups below: once an environment is set, getProperty prefers the
        // key with that suffix, so url.pre wins over url.
        prop.setEntorno(args[1]);
        System.out.println("Entorno: " + prop.getEntorno());
        System.out.println("url (con ." + prop.getEntorno() + "): " + prop.getProperty("url"));
        System.out.println("usuario (sin ." + prop.getEntorno() + "): " + prop.getProperty("usuario"));
        System.out.println(prop.toOrderedString());

        // args[2] is the seed file and args[3] the file holding the encrypted password.
        System.out.println("Contrasena: " + RAPCrypto.decrypt(args[2], args[3]));

        new ServiceLog(prop, "Ejemplo").writeLog("Ejemplo terminado");
    }
}
