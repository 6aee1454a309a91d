/*
 * Sustituto de la libreria jfactory (codigo externo no disponible): solo los miembros que usa
 * el proyecto.
 */
package jfactory.util;

import java.util.Map;
import java.util.Properties;

/**
 * Propiedades que se listan como texto.
 */
public class Propiedades extends Properties {

    /**
     * @return una linea de cabecera y una linea clave=valor por propiedad, todas terminadas en Log.LS
     */
    public StringBuffer toStringBuffer() {
        StringBuffer sb = new StringBuffer("Propiedades:").append(Log.LS);
        for (Map.Entry<Object, Object> propiedad : entrySet()) {
            sb.append(propiedad.getKey()).append('=').append(propiedad.getValue()).append(Log.LS);
        }
        return sb;
    }
}
