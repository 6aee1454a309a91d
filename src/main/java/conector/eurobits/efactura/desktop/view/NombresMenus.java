package conector.eurobits.efactura.desktop.view;

/**
 * Nombres de los menus de la aplicacion; ToolBar la implementa y no usa ninguno.
 */
public interface NombresMenus
{
}
