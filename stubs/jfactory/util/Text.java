/*
 * Sustituto de la libreria jfactory (codigo externo no disponible): solo los miembros que usa
 * el proyecto.
 */
package jfactory.util;

/**
 * Utilidades de texto.
 */
public class Text {

    /**
     * Ajusta el texto al tamano dado: lo corta, o lo rellena por la derecha con el caracter.
     */
    public static String changeSize(String texto, int tamano, char relleno) {
        return changeSize(texto, tamano, relleno, false);
    }

    /**
     * Ajusta el texto al tamano dado: lo corta dejando los primeros caracteres, o lo rellena con el
     * caracter por la izquierda si porIzquierda, por la derecha si no.
     */
    public static String changeSize(String texto, int tamano, char relleno, boolean porIzquierda) {
        if (texto.length() >= tamano) {
            return texto.substring(0, tamano);
        }
        StringBuffer sb = new StringBuffer(tamano);
        for (int i = texto.length(); i < tamano; i++) {
            sb.append(relleno);
        }
        return porIzquierda ? sb.append(texto).toString() : sb.insert(0, texto).toString();
    }
}
