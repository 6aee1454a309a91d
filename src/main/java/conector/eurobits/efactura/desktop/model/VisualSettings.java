/*
 * Holds one shared set of toolbar look settings: callers reach it through getVisualSettings and
 * read fixed values through the getters, as the class offers no setters.
 */
package conector.eurobits.efactura.desktop.model;

import com.jgoodies.looks.BorderStyle;
import com.jgoodies.looks.HeaderStyle;

/**
 * Ajustes visuales con los que se pinta la aplicacion; hay una unica instancia.
 */
public class VisualSettings
{

    /**
     * Created when the class loads, so every call to getVisualSettings returns this same object.
     */
    private static final VisualSettings visualSettings = new VisualSettings();

    private HeaderStyle toolBarHeaderStyle = HeaderStyle.BOTH;
    private BorderStyle toolBarPlasticBorderStyle = BorderStyle.EMPTY;
    private BorderStyle toolBarWindowsBorderStyle = BorderStyle.EMPTY;
    /**
     * Fixed at FALSE; with no setter, each getter keeps returning its initial value.
     */
    private Boolean toolBar3DHint = Boolean.FALSE;

    /**
     * @return la unica instancia
     */
    public static VisualSettings getVisualSettings()
    {
        return visualSettings;
    }

    public HeaderStyle getToolBarHeaderStyle()
    {
        return toolBarHeaderStyle;
    }

    public BorderStyle getToolBarPlasticBorderStyle()
    {
        return toolBarPlasticBorderStyle;
    }

    public BorderStyle getToolBarWindowsBorderStyle()
    {
        return toolBarWindowsBorderStyle;
    }

    public Boolean getToolBar3DHint()
    {
        return toolBar3DHint;
    }
}
