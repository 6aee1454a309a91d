/*
 * Drives the main window end to end in a temporary working folder. Setup seeds one invoice to send
 * and one to receive, opens the window through main and collects the toolbar buttons. Tests click
 * buttons by tooltip on the event thread, then read the view or the information window. Setup
 * forces text mode first because HTML mode is set through a static call, so it would otherwise
 * carry over between tests.
 */
package conector.eurobits.efactura.desktop.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.io.File;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainScreenTest
{
    @Rule
    public TemporaryFolder carpeta = new TemporaryFolder();

    private List<AbstractButton> botones = new ArrayList<AbstractButton>();

    @Before
    public void abrir() throws Exception
    {
        ToolBar.setModoHTML(false);
        new File(carpeta.newFolder("emision"), "FAC-1.xml").createNewFile();
        new File(carpeta.newFolder("plataforma", "salida"), "REC-1.xml").createNewFile();
        MainScreen.main(new String[] {carpeta.getRoot().getPath()});
        // main only queues the window creation with invokeLater; an empty invokeAndWait returns
        // after that task, so getMainScreen is set before it is read.
        SwingUtilities.invokeAndWait(() -> {});
        // Component 0 is the toolbar, added first by the MainScreen constructor; only its buttons
        // are kept.
        for (Component c : ((Container) MainScreen.getMainScreen().getContentPane().getComponent(0)).getComponents())
        {
            if (c instanceof AbstractButton)
                botones.add((AbstractButton) c);
        }
    }

    @After
    public void cerrar()
    {
        MainScreen.getMainScreen().dispose();
    }

    private void pulsar(String boton) throws Exception
    {
        for (AbstractButton b : botones)
        {
            // A tooltip that matches no button clicks nothing, silently.
            if (b.getToolTipText().equals(boton))
                SwingUtilities.invokeAndWait(() -> b.doClick());
        }
    }

    private String vista()
    {
        // Component 1 is the scroll pane around the editor, added second by the constructor.
        JScrollPane panel = (JScrollPane) MainScreen.getMainScreen().getContentPane().getComponent(1);
        return ((JEditorPane) panel.getViewport().getView()).getText();
    }

    /** Texto de la ventana de informacion abierta con ese titulo, que se cierra. */
    private String informe(String titulo)
    {
        for (Frame f : Frame.getFrames())
        {
            // isDisplayable skips windows already disposed here, so a repeated title is not
            // answered by an earlier, closed window.
            if (f instanceof VentanaInformacion && f.isDisplayable() && f.getTitle().equals(titulo))
            {
                f.dispose();
                return ((JTextArea) ((VentanaInformacion) f).getContentPane().getComponent(0)).getText();
            }
        }
        return null;
    }

    @Test
    public void botonesYModoHTML() throws Exception
    {
        assertEquals(5, botones.size());
        assertTrue(vista().contains("Facturas en emision: 1\n  FAC-1.xml"));
        pulsar("Visualizar como HTML");
        assertTrue(ToolBar.isModoHTML());
        // The toggle alone is expected not to repaint; the table appears only after Actualizar.
        assertFalse(vista().contains("<table"));
        pulsar("Actualizar");
        assertTrue(vista().matches("(?s).*<table.*<td>\\s*emision\\s*</td>\\s*<td>\\s*FAC-1.xml.*"));
        pulsar("Visualizar como HTML");
        pulsar("Actualizar");
        assertFalse(ToolBar.isModoHTML());
        assertTrue(vista().contains("  FAC-1.xml"));
    }

    @Test
    public void tramitaciones() throws Exception
    {
        File raiz = carpeta.getRoot();
        pulsar("Tramitar emisi\u00f3n de facturas");
        assertTrue(new File(raiz, "plataforma/entrada/FAC-1.xml").isFile());
        assertFalse(new File(raiz, "emision/FAC-1.xml").exists());
        assertEquals("Facturas tramitadas: 1\nFAC-1.xml", informe("Tramitar emisi\u00f3n de facturas"));
        assertTrue(vista().contains("Facturas en emision: 0"));

        pulsar("Tramitar recepci\u00f3n de facturas");
        assertTrue(new File(raiz, "recepcion/REC-1.xml").isFile());
        assertEquals("Facturas tramitadas: 1\nREC-1.xml", informe("Tramitar recepci\u00f3n de facturas"));
        assertTrue(vista().contains("Facturas en recepcion: 1\n  REC-1.xml"));

        pulsar("Tramitar recepci\u00f3n de facturas");
        // plataforma/salida is now empty, so the report shows zero and no names.
        assertEquals("Facturas tramitadas: 0", informe("Tramitar recepci\u00f3n de facturas"));
    }

    @Test
    public void salirTerminaElPrograma() throws Exception
    {
        System.setSecurityManager(new SecurityManager()
        {
            public void checkPermission(Permission permiso)
            {
            }

            public void checkExit(int estado)
            {
                throw new SecurityException("exit " + estado);
            }
        });
        try
        {
            // Index 3 is taken as Salir; checkExit turns System.exit(0) into a SecurityException
            // carrying the status.
            botones.get(3).doClick();
            fail("Salir no termina el programa");
        } catch (SecurityException e)
        {
            assertEquals("exit 0", e.getMessage());
        } finally
        {
            // Done in finally so later tests exit normally even if an assertion fails.
            System.setSecurityManager(null);
        }
    }
}
