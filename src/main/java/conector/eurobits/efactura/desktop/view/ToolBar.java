/*
 * Builds the application's Swing toolbar. It has five image buttons with tooltips and two
 * separators. Four buttons each get their own GestorEventos listener, and their action command
 * matches their tooltip text. The "Visualizar como HTML" button instead flips the static modoHTML
 * flag, which any code can read through isModoHTML. Nothing is cached, so each call to
 * buildToolBar creates a new toolbar and new buttons, and reassigns buttonH.
 */
package conector.eurobits.efactura.desktop.view;

import conector.eurobits.efactura.desktop.model.GestorEventos;
import conector.eurobits.efactura.desktop.model.VisualSettings;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;

import org.apache.log4j.Logger;

public class ToolBar implements NombresMenus
{

    private static final Logger logger = Logger.getLogger(ToolBar.class);
    
    private AbstractButton buttonP;
    private AbstractButton buttonH;
    /**
     * The flag is static, so all ToolBar instances share one HTML-mode value for the whole
     * process, and it starts as false.
     */
    private static boolean modoHTML = false;

    /**
     * Build the toolbar
     * 
     * @return the toolbar component
     */
    public Component buildToolBar()
    {
        // Because the toolbar is floatable, the user can drag it out of its window. The client
        // properties below are look-and-feel hints whose values come from the VisualSettings
        // singleton.
        JToolBar toolBar = new JToolBar();
        toolBar.setFloatable(true);
        toolBar.putClientProperty("JToolBar.isRollover", Boolean.TRUE); // NON-NLS:
        toolBar
            .putClientProperty("jgoodies.headerStyle", VisualSettings.getVisualSettings().getToolBarHeaderStyle()); // NON-NLS:
        toolBar.putClientProperty("Plastic.borderStyle", // NON-NLS:
            VisualSettings.getVisualSettings().getToolBarPlasticBorderStyle());
        toolBar.putClientProperty("jgoodies.windows.borderStyle", VisualSettings // NON-NLS:
            .getVisualSettings().getToolBarWindowsBorderStyle());
        toolBar.putClientProperty("Plastic.is3D", VisualSettings.getVisualSettings().getToolBar3DHint()); // NON-NLS:

            // Tramitar recepción
                logger.debug("Tramitar recepci\u00f3n de facturas");
                // The action command is the string the listener receives through
                // ActionEvent.getActionCommand, so it and the tooltip must be changed together.
                // The same holds for the other GestorEventos buttons.
                AbstractButton button = createToolBarButton("arrow_down.png", "Tramitar recepci\u00f3n de facturas");
                button.setActionCommand("Tramitar recepci\u00f3n de facturas");
                // Each button registers a fresh GestorEventos instance rather than sharing one
                // listener.
                button.addActionListener(new GestorEventos());
                toolBar.add(button);

            // Tramitar emision
                logger.debug("Tramitar emisi\u00f3n de facturas");
                button = createToolBarButton("arrow_up.png", "Tramitar emisi\u00f3n de facturas");
                button.setActionCommand("Tramitar emisi\u00f3n de facturas");
                button.addActionListener(new GestorEventos());
                toolBar.add(button);

            // Refrescar
                ButtonGroup group = new ButtonGroup();
                logger.debug("Actualizar");
                button = createToolBarButton("arrow_refresh.png", "Actualizar");
                button.setActionCommand("Actualizar");
                button.addActionListener(new GestorEventos());
                // A ButtonGroup only allows one selected button among toggle-style buttons, and
                // this group holds only the refresh button.
                group.add(button);
                toolBar.add(button);

                toolBar.addSeparator();
                
            // Salir
                logger.debug("Salir");
                button = createToolBarButton("door_out.png", "Salir");
                button.setActionCommand("Salir");
                button.addActionListener(new GestorEventos());
                toolBar.add(button);

            // Visualizar como HTML
                logger.debug("Visualizar como HTML");
                // The button is kept in the buttonH field so it remains reachable after
                // buildToolBar returns.
                buttonH = createToolBarButton("table_mode.png", "Visualizar como HTML");
                buttonH.setActionCommand("Visualizar como HTML");
                buttonH.addActionListener(new ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        // Each click inverts the shared flag. Since it starts false, the first
                        // click turns HTML mode on and the second turns it off.
                        ToolBar.setModoHTML(!ToolBar.isModoHTML());
                    }
                });
                toolBar.add(buttonH);

                toolBar.addSeparator();

        return toolBar;
    }

    /**
     * create toolbar button.
     * 
     * @param imageName
     * @param toolTipText
     * @return the new button
     */
    protected AbstractButton createToolBarButton(String imageName, String toolTipText)
    {
        // The icon is loaded through MainScreen.readImageIcon from the image name. Making the
        // button non-focusable keeps a click from taking keyboard focus away from other
        // components.
        AbstractButton button = new JButton(MainScreen.readImageIcon(imageName));
        button.setToolTipText(toolTipText);
        button.setFocusable(false);
        return button;
    }

    /**
     * create toolbar radiobutton.
     * 
     * @param imageName
     * @param toolTipText
     * @return the new toggle button
     */
    protected AbstractButton createToolBarRadioButton(String imageName, String toolTipText)
    {
        // Same as createToolBarButton, except that a JToggleButton keeps its pressed state between
        // clicks instead of springing back.
        AbstractButton button = new JToggleButton(MainScreen.readImageIcon(imageName));
        button.setToolTipText(toolTipText);
        button.setFocusable(false);
        return button;
    }

    /**
     * @return Returns the modoHTML.
     */
    public static boolean isModoHTML()
    {
        return modoHTML;
    }

    /**
     * @param modoHTML The modoHTML to set.
     */
    public static void setModoHTML(boolean modoHTML)
    {
        // This is a plain static write that any caller can make, and the HTML toolbar button uses
        // it to toggle the mode.
        ToolBar.modoHTML = modoHTML;
    }

}
