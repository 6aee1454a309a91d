package selrorel.efactura.server.util;

import java.io.Serializable;
import java.util.Properties;
import java.util.StringTokenizer;

import jfactory.util.Log;
import jfactory.util.LogEntry;
import jfactory.util.Text;

import org.apache.log4j.MDC;
import org.apache.log4j.Priority;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Clase que redirige los mensajes de log a SLF4J.
 * 
 */
public class ServiceLog implements Log, Serializable {
	
	/**
	 * Every message this class accepts goes through this one SLF4J logger.
	 */
	private static final Logger loggerSLF4J = LoggerFactory.getLogger(ServiceLog.class);

    private String nombreAplicacion = null;

    private static final String SEPARADOR = " ";

    /**
     * Smaller numbers are more severe: FATAL 5, ERROR 10, WARN 15, TRACE 20, DEBUG 30. TRACE
     * therefore sits between WARN and DEBUG here.
     */
    public static final int TRACE = 20;

    public static final int DEBUG = 30;

    public static final int WARN = 15;

    public static final int ERROR = 10;

    public static final int FATAL = 5;

    /**
     */
    public ServiceLog(Propiedades prop, String nombreAplicacion) {

        this.nombreAplicacion = nombreAplicacion;
    }

    /**
     * Envia el mensaje a SLF4J con el nivel que corresponde a nivel; el resto de parametros no se usan.
     * 
     * @param threadName
     *            nombre del thread
     * @param sesionID
     *            identificador de la sesion
     * @param aplicacion
     *            nombre de la aplicacion
     * @param codigoBanco
     *            codigo de la entidad
     * @param objetoInvocante
     *            objeto que invoca
     * @param metodo
     *            metodo que invoca
     * @param mensaje
     *            mensaje a sacar por el fichero de log
     * @param nivel
     *            entero que nos indica el nivel trace, debug, etc.
     */
    private void log(String threadName, String sesionID, String aplicacion, String codigoBanco, Object objetoInvocante, String metodo,
                     Object mensaje, int nivel) {

    	// Every write method ends here. The thread, session and caller are ignored; the level is
    	// mapped through formatPriority (FATAL and ERROR to error, TRACE and unknown to info) and
    	// any message, String or not, is logged as its text.
    	String texto = String.valueOf(mensaje);
    	switch (formatPriority(nivel).toInt()) {
    	case Priority.FATAL_INT:
    	case Priority.ERROR_INT:
    	    loggerSLF4J.error(texto);
    	    break;
    	case Priority.WARN_INT:
    	    loggerSLF4J.warn(texto);
    	    break;
    	case Priority.DEBUG_INT:
    	    loggerSLF4J.debug(texto);
    	    break;
    	default:
    	    loggerSLF4J.info(texto);
    	    break;
    	}
    }

    /**
     * Obtiene el nombre del metodo y de la clase de la cual se procede.
     * 
     * @param objetoInvocante -
     *                   objeto del cual se desea obtener su nombre
     * @param nombreMetodo
     *            nombre del metodo en concreto
     * @return StringBuffer usado para formar parte del nombre a imprimir por el fichero de log
     */
    protected StringBuffer getMethodName(Object objetoInvocante, Object nombreMetodo) {

        StringBuffer res = new StringBuffer(64);
        // Obtiene el nombre de la clase y el metodo
        // del objeto que llama
        String nombreClase = objetoInvocante.getClass().getName();
        if("java.lang.String".equals(nombreClase))
        {
            nombreClase = (String)objetoInvocante;
        }
        // obtiene la clase de la cual se procede
        StringTokenizer st = new StringTokenizer(nombreClase, ".", false);
        // Starting from the whole name keeps it when the tokenizer yields no tokens, for example
        // for an empty name.
        String token = nombreClase;
        while (st.hasMoreTokens()) {
            token = st.nextToken();
        }
        // Only the last dotted segment is kept: "a.b.Factura" with method "run" gives
        // "Factura.run()", and an empty method name gives just "Factura". A null method name
        // throws NullPointerException.
        nombreClase = token;
        res.append(nombreClase);
        // obtiene el metodo en concreto del cual se utiliza el trace
        if (!"".equals(nombreMetodo)) {
            res.append(".").append(nombreMetodo.toString()).append("()");
        }
        return res;
    }

    /**
     * 
     * @param nivel int
     * @return Priority objeto que se necesita para usar un fichero de log en concreto.
     */
    private Priority formatPriority(int nivel) {
        // TRACE and any unknown value map to log4j INFO.
        Priority priority = Priority.INFO;
        switch (nivel) {

        case FATAL:
            priority = Priority.FATAL;
            break;
        case ERROR:
            priority = Priority.ERROR;
            break;
        case WARN:
            priority = Priority.WARN;
            break;
        case TRACE:
            priority = Priority.INFO;
            break;
        case DEBUG:
            priority = Priority.DEBUG;
            break;
        default:
            break;
        }
        return priority;
    }

    /**
     * 
     * @param nivel
     *            int que nos indica el tipo de la traza a la que queremos hacer trace
     * @param codBanco
     *            codigo de la entidad
     * @param objetoInvocante
     *            objeto que invoca
     * @param nombreMetodo
     *            nombre del metodo en concreto
     * @param mensaje
     *            mensaje a sacar por el log
     */
    public void writeTrace(int nivel, String codBanco, Object objetoInvocante, String nombreMetodo, Object mensaje) {

        log(getThreadName(), getSessionId(), nombreAplicacion, codBanco, objetoInvocante, nombreMetodo, mensaje, nivel);
    }

    /**
     * 
     * @param nivel
     *            int que nos indica el tipo de la traza a la que queremos hacer trace
     * @param objetoInvocante
     *            objeto que invoca
     * @param nombreMetodo
     *            nombre del metodo en concreto
     * @param mensaje
     *            mensaje a sacar por el log
     */
    public void writeTrace(int nivel, Object objetoInvocante, String nombreMetodo, Object mensaje) {

        log(getThreadName(), getSessionId(), nombreAplicacion, getSessionEntity(), objetoInvocante, nombreMetodo, mensaje, nivel);
    }

    /**
     * Dado un mensaje lo envia al log.
     * 
     * @param mensaje
     * @see jfactory.util.Log#writeTrace(java.lang.Object)
     */
    public void writeTrace(Object mensaje) {

        log(getThreadName(), getSessionId(), nombreAplicacion, getSessionEntity(), "", "", mensaje, getLevel()); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * Metodo para cerrar streams, en este caso None.
     */
    public void closeStreams() {

    }

    /**
     * 
     * @return el nivel de la traza
     * @see jfactory.util.Log#getLevel()
     */
    public int getLevel() {

        // TODO: obtener el nivel de LOG4J (hay una funcion que hay que mirar la API)
        int level = Priority.DEBUG_INT;
    	
        // level is fixed at DEBUG_INT, so this always returns DEBUG (30).
        switch (level) {
        case Priority.FATAL_INT:
            return FATAL;
        case Priority.ERROR_INT:
            return ERROR;
        case Priority.WARN_INT:
            return WARN;
        case Priority.INFO_INT:
            return TRACE;
        case Priority.DEBUG_INT:
            return DEBUG;

        default:
            return TRACE;
        }

    }

    /**
     * metodo para abrir streams, en este caso nones
     * 
     * @see jfactory.util.Log#openStreams()
     */
    public void openStreams() {

    }

    /**
     * @param propiedades -
     *            propiedades del log
     * @see jfactory.util.Log#setProperties(java.util.Properties)
     */
    public void setProperties(Properties propiedades) {
    }

    /**
     * Dado un mensaje lo envia a log, en este caso al metodo writeTrace
     * 
     * @param mensaje -
     *            mensaje a enviar
     * @see jfactory.util.Log#writeLog(java.lang.Object)
     */
    public void writeLog(Object mensaje) {

        writeTrace(mensaje);
    }

    /**
     * escribe LogEntry @param logEntry
     */
    public void writeLogEntry(LogEntry logEntry) {

        Object objetoInvocante = logEntry.getInvokingObject();
        String nombreMetodo = logEntry.getMethodName();
        Object mensaje = logEntry.getMessage();
        int nivel = logEntry.getLevel();
        String tipoLog = logEntry.getTypeLog();
        // Only entries that have both an invoking object and a method keep their level through
        // writeTrace; the others lose it. tipoLog must not be null.
        if (objetoInvocante != null && nombreMetodo != null) {
            if (tipoLog.equals("TRACE")) {
                writeTrace(nivel, objetoInvocante, nombreMetodo, mensaje);
            }
            else {
                writeLog(mensaje);
            }
        }
        else {
            if (tipoLog.equals("TRACE")) {
                writeTrace(mensaje);
            }
            else {
                writeLog(mensaje);
            }
        }
    }

    /**
     * @param mensaje
     *            String mensaje a escribir en el Log sin traza
     */
    public void writeRawLog(Object mensaje) {

        writeTrace(mensaje);
    }

    /**
     * @param mensaje
     *            String mensaje a escribir en la Traza
     */
    public void writeRawTrace(Object mensaje) {

        writeTrace(mensaje);
    }

    /**
     * 
     * @param nivel
     * @param ObjetoInvocante
     * @param nombreMetodo
     * @param mensaje
     */
    public void writeTraza(int nivel, Object ObjetoInvocante, String nombreMetodo, Object mensaje) {

        writeTrace(nivel, ObjetoInvocante, nombreMetodo, mensaje);
    }

    /**
     * 
     * @param mensaje -
     *            mensaje a imprimir
     */
    public void writeTraza(Object mensaje) {

        writeTrace(mensaje);
    }

    /**
     * 
     * @return String con el nombre del Thread actual dejando los cuatro primeros caracteres y rellenando si es necesario
     */
    private String getThreadName() {

        return Text.changeSize(Thread.currentThread().getName(), 4, '_', false);
    }

    /**
     * 
     * @return STring con el identificador de la sesion
     */
    private String getSessionId() {

        String strSessionId = null;
        Object sessionId = null;

        try {
            // Any Throwable from the lookup is treated as no session.
            sessionId = THREAD_LOCAL_SESSION_ID.get();
        }
        catch (Throwable t) {
            sessionId = null;
        }

        if (sessionId == null) {
            strSessionId = "[no session]";
        }
        else {
            // A non-String value throws ClassCastException here, outside the try.
            strSessionId = (String) sessionId;

            // Ids longer than 16 characters are cut to 13 characters plus "...", 16 in total, so a
            // 20-character id keeps its first 13. Shorter ids go to Text.changeSize with width 16
            // and '_'.
            if (strSessionId.length() > 16) {
                strSessionId = strSessionId.substring(0, 13) + "...";
            }
            else {
                strSessionId = Text.changeSize(strSessionId, 16, '_');
            }
        }

        return strSessionId;
    }

    /**
     * 
     * @return STring con el identificador de la entidad que efectua la sesion
     */
    private String getSessionEntity() {

        String sesion = null;
        Object sessionEn = null;

        try {
            // Reads the log4j MDC key "codBanco". When it is absent, the literal text "null" is
            // returned, not a null reference.
            sessionEn = MDC.get("codBanco");
        }
        catch (Throwable t) {
            sessionEn = null;
        }

        if (sessionEn == null) {
            sesion = "null";
        }
        else {
            sesion = (String) sessionEn;
        }

        return sesion;
    }
}
