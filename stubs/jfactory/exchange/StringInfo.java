/*
 * Sustituto de la libreria jfactory (codigo externo no disponible): solo los miembros que usa
 * el proyecto.
 */
package jfactory.exchange;

/**
 * Informacion que guarda un texto.
 */
public class StringInfo {

    private String string;

    public String getString() {
        return string;
    }

    public void setString(String string) {
        this.string = string;
    }
}
