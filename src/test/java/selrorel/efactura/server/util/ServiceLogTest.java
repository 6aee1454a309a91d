/*
 * Attaches an appender to the ServiceLog log4j logger, calls every write method once with a
 * numbered message, and checks that each arrives in order with its text and level; a second test
 * checks method-name formatting.
 */
package selrorel.efactura.server.util;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jfactory.util.LogEntry;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.After;
import org.junit.Test;

public class ServiceLogTest
{
    private ServiceLog log = new ServiceLog(new Propiedades(), "prueba");

    @After
    public void quitarAppender()
    {
        // The logger is shared by name, so appenders are removed after each test to keep captures
        // apart.
        Logger.getLogger(ServiceLog.class).removeAllAppenders();
    }

    @Test
    public void todasLasEscriturasLleganASlf4j()
    {
        final List<Object> mensajes = new ArrayList<Object>();
        final List<Level> niveles = new ArrayList<Level>();
        Logger.getLogger(ServiceLog.class).addAppender(new AppenderSkeleton()
        {
            protected void append(LoggingEvent evento)
            {
                mensajes.add(evento.getMessage());
                niveles.add(evento.getLevel());
            }

            public void close()
            {
            }

            public boolean requiresLayout()
            {
                return false;
            }
        });
        // Numbering messages in call order lets one list comparison show that nothing is lost or
        // reordered.
        log.writeTrace(ServiceLog.ERROR, "0049", this, "metodo", "1");
        log.writeTrace(ServiceLog.WARN, this, "metodo", "2");
        log.writeTrace("3");
        log.writeLog("4");
        log.writeRawLog("5");
        log.writeRawTrace("6");
        log.writeTraza(ServiceLog.DEBUG, this, "metodo", "7");
        log.writeTraza("8");
        log.writeLogEntry(new LogEntry("TRACE", ServiceLog.TRACE, this, "metodo", "9"));
        log.writeLogEntry(new LogEntry("LOG", ServiceLog.ERROR, this, "metodo", "10"));
        log.writeLogEntry(new LogEntry("TRACE", ServiceLog.TRACE, null, null, "11"));
        log.writeLogEntry(new LogEntry("LOG", ServiceLog.ERROR, null, "metodo", "12"));
        // Un mensaje que no es texto se escribe como texto
        log.writeLog(new IllegalStateException("13"));
        // The non-text message arrives as its toString form, class name and message.
        assertEquals(Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12",
            "java.lang.IllegalStateException: 13"), mensajes);
        // Se respeta el nivel: ERROR, WARN, el de getLevel (DEBUG) y TRACE (como info)
        assertEquals(Arrays.asList(Level.ERROR, Level.WARN, Level.DEBUG), niveles.subList(0, 3));
        // Index 8 is message 9, a LogEntry at TRACE level, which reaches log4j as INFO.
        assertEquals(Level.INFO, niveles.get(8));
    }

    @Test
    public void nombreDeMetodo()
    {
        // A qualified class name is cut to its simple name and the method gets "()"; with an
        // object and an empty method name only the simple class name remains.
        assertEquals("Factura.run()", log.getMethodName("a.b.Factura", "run").toString());
        assertEquals("ServiceLogTest", log.getMethodName(this, "").toString());
    }
}
