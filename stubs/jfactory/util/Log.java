/*
 * Sustituto de la libreria jfactory (codigo externo no disponible): solo los miembros que usa
 * el proyecto.
 */
package jfactory.util;

import java.util.Properties;

/**
 * Interfaz de log que implementa ServiceLog.
 */
public interface Log {

    /**
     * Separador de lineas.
     */
    String LS = System.getProperty("line.separator");

    /**
     * Identificador de la sesion del thread actual.
     */
    ThreadLocal<Object> THREAD_LOCAL_SESSION_ID = new ThreadLocal<Object>();

    void writeTrace(Object mensaje);

    int getLevel();

    void openStreams();

    void setProperties(Properties propiedades);

    void writeLog(Object mensaje);
}
