package conector.eurobits.efactura.desktop.model;

import conector.eurobits.efactura.desktop.view.MainScreen;
import conector.eurobits.efactura.desktop.view.VentanaInformacion;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

/**
 * Atiende los botones de la barra de herramientas segun su action command. La carpeta plataforma
 * hace de plataforma de facturacion: recibe en entrada lo emitido y deja en salida lo recibido.
 */
public class GestorEventos implements ActionListener
{

    public void actionPerformed(ActionEvent e)
    {
        String comando = e.getActionCommand();
        MainScreen mainScreen = MainScreen.getMainScreen();
        File carpeta = mainScreen.getCarpeta();
        // These texts must match the buttons' action commands exactly, accented letters included,
        // or the click only repaints.
        if ("Tramitar emisi\u00f3n de facturas".equals(comando))
        {
            // Emitting moves invoices from emision into the platform's input folder; receiving
            // moves them from its output folder into recepcion.
            tramitar(comando, new File(carpeta, "emision"), new File(carpeta, "plataforma/entrada"));
        }
        else if ("Tramitar recepci\u00f3n de facturas".equals(comando))
        {
            tramitar(comando, new File(carpeta, "plataforma/salida"), new File(carpeta, "recepcion"));
        }
        else if ("Salir".equals(comando))
        {
            System.exit(0);
        }
        // Tras tramitar, y con Actualizar, se vuelve a pintar la vista
        mainScreen.actualizar();
    }

    /**
     * Mueve las facturas de origen a destino e informa de cuantas y cuales se han movido.
     */
    private void tramitar(String titulo, File origen, File destino)
    {
        StringBuffer movidas = new StringBuffer();
        int numero = 0;
        File[] facturas = MainScreen.listarFacturas(origen);
        // Creates the destination first, since renameTo fails when the target folder does not
        // exist.
        destino.mkdirs();
        for (int i = 0; i < facturas.length; i++)
        {
            // A failed rename leaves the invoice in origen, and it is neither counted nor listed
            // in the report.
            if (facturas[i].renameTo(new File(destino, facturas[i].getName())))
            {
                numero++;
                movidas.append('\n').append(facturas[i].getName());
            }
        }
        new VentanaInformacion(titulo, "Facturas tramitadas: " + numero + movidas);
    }
}
