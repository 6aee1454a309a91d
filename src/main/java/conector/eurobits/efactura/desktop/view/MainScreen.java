package conector.eurobits.efactura.desktop.view;

import java.awt.BorderLayout;
import java.io.File;
import java.io.FileFilter;
import java.util.Arrays;

import javax.swing.ImageIcon;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import com.jgoodies.looks.plastic.PlasticXPLookAndFeel;

/**
 * Ventana principal: la barra de herramientas y la vista de las facturas de la carpeta de trabajo.
 */
public class MainScreen extends JFrame
{

    /**
     * Carpetas de facturas que muestra la vista: pendientes de envio y recibidas.
     */
    private static final String[] CARPETAS = {"emision", "recepcion"};

    /**
     * Set only by the runnable that main queues on the event thread, so it is null until that
     * runnable has run.
     */
    private static MainScreen mainScreen;

    private File carpeta;
    private JEditorPane vista = new JEditorPane();

    /**
     * @param carpeta carpeta de trabajo, que contiene emision y recepcion
     */
    public MainScreen(File carpeta)
    {
        super("Facturas de " + carpeta.getAbsolutePath());
        this.carpeta = carpeta;
        // The toolbar goes in first and the scroll pane second; the test relies on this component
        // order.
        getContentPane().add(new ToolBar().buildToolBar(), BorderLayout.NORTH);
        vista.setEditable(false);
        getContentPane().add(new JScrollPane(vista), BorderLayout.CENTER);
        // Filled before the window is shown, so it opens with the folder contents already listed.
        actualizar();
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        setSize(640, 480);
        setLocationRelativeTo(null);
    }

    /**
     * Arranca la aplicacion.
     * 
     * @param args la carpeta de trabajo; si no se da, la carpeta actual
     */
    public static void main(String[] args) throws Exception
    {
        UIManager.setLookAndFeel(new PlasticXPLookAndFeel());
        final File carpeta = new File(args.length > 0 ? args[0] : ".");
        // The window is built on the event thread; main returns before mainScreen is assigned.
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                mainScreen = new MainScreen(carpeta);
                mainScreen.setVisible(true);
            }
        });
    }

    /**
     * @return la ventana principal abierta por main
     */
    public static MainScreen getMainScreen()
    {
        return mainScreen;
    }

    public File getCarpeta()
    {
        return carpeta;
    }

    /**
     * Vuelve a leer las carpetas y el modo HTML, y pinta la vista.
     */
    public void actualizar()
    {
        // The HTML flag is read on every call, so toggling it takes effect only at the next
        // refresh.
        boolean html = ToolBar.isModoHTML();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < CARPETAS.length; i++)
        {
            File[] facturas = listarFacturas(new File(carpeta, CARPETAS[i]));
            // Plain mode writes a count line per folder, e.g. "Facturas en emision: 1" then "
            // FAC-1.xml"; HTML mode writes only table rows.
            if (!html)
                sb.append("Facturas en ").append(CARPETAS[i]).append(": ").append(facturas.length).append('\n');
            for (int j = 0; j < facturas.length; j++)
            {
                if (html)
                    sb.append("<tr><td>").append(CARPETAS[i]).append("</td><td>").append(facturas[j].getName()).append("</td></tr>");
                else
                    sb.append("  ").append(facturas[j].getName()).append('\n');
            }
        }
        vista.setContentType(html ? "text/html" : "text/plain");
        vista.setText(html ? "<html><body><table border=\"1\"><tr><th>Carpeta</th><th>Factura</th></tr>" + sb
            + "</table></body></html>" : sb.toString());
    }

    /**
     * @param carpeta
     * @return los ficheros de la carpeta ordenados por nombre; ninguno si no existe
     */
    public static File[] listarFacturas(File carpeta)
    {
        File[] facturas = carpeta.listFiles(new FileFilter()
        {
            public boolean accept(File fichero)
            {
                // Subfolders are skipped, so only plain files count as invoices.
                return fichero.isFile();
            }
        });
        // listFiles gives null when the folder is missing or is not a directory; callers get an
        // empty array instead.
        if (facturas == null)
            return new File[0];
        // All files share one parent, so sorting by path sorts by name.
        Arrays.sort(facturas);
        return facturas;
    }

    /**
     * Carga el icono del class path.
     * 
     * @param imageName nombre del fichero del icono
     * @return el icono
     */
    public static ImageIcon readImageIcon(String imageName)
    {
        // The leading slash makes the name relative to the root of the class path, not to this
        // package.
        return new ImageIcon(MainScreen.class.getResource("/" + imageName));
    }
}
