/*
 * Sustituto de la libreria jfactory (codigo externo no disponible): solo los miembros que usa
 * el proyecto.
 */
package jfactory.util;

/**
 * Entrada de log: tipo, nivel, objeto y metodo que la escriben, y mensaje.
 */
public class LogEntry {

    private String typeLog;

    private int level;

    private Object invokingObject;

    private String methodName;

    private Object message;

    public LogEntry(String typeLog, int level, Object invokingObject, String methodName, Object message) {
        this.typeLog = typeLog;
        this.level = level;
        this.invokingObject = invokingObject;
        this.methodName = methodName;
        this.message = message;
    }

    public String getTypeLog() {
        return typeLog;
    }

    public int getLevel() {
        return level;
    }

    public Object getInvokingObject() {
        return invokingObject;
    }

    public String getMethodName() {
        return methodName;
    }

    public Object getMessage() {
        return message;
    }
}
