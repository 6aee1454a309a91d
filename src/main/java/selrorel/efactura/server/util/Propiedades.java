/*
 * Extends the jfactory Propiedades with an optional environment suffix. Once setEntorno is called,
 * getProperty first looks up "key.ENV" and falls back to the plain "key", so one file can hold
 * per-environment overrides. The Hashtable constructor copies a table into defaults, which are
 * consulted when a key is missing. toOrderedString renders the properties as text in an order
 * given by InfoSetAccessorPlus.
 */
package selrorel.efactura.server.util;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Properties;

import jfactory.exchange.InfoSetAccessorPlus;
import jfactory.exchange.StringInfo;

public class Propiedades extends jfactory.util.Propiedades {

  private String entorno = "";


  public Propiedades() {
    super();
  }

  public void setEntorno(String sEntorno) {
    // The environment is stored with a leading dot so it can be appended to a key directly; for
    // example, "PRO" is stored as ".PRO".
    this.entorno = "." +sEntorno;
  }


  public String getEntorno() {
    // An empty value means no environment has been set. Otherwise the stored dot is dropped, so
    // ".PRO" comes back as "PRO".
    if (entorno.length() == 0)
      return entorno;
    return entorno.substring(1,entorno.length());
  }



  public Propiedades(Hashtable defaultProperties) {
    super();
    // Se consultan cuando una clave no esta entre las propiedades propias.
    defaults = new Properties();
    defaults.putAll(defaultProperties);
  }

  public String getProperty(String propiedad) {
      // For key "url" with environment ".PRO", "url.PRO" is tried first. With no environment set,
      // both lookups use the same key.
      String valorEntorno = super.getProperty(propiedad +entorno);
      if (valorEntorno==null)
        return super.getProperty(propiedad);
      else
        return valorEntorno;
  }


  public String toOrderedString() {
        String prop = super.toStringBuffer().toString();
        StringBuffer sb = new StringBuffer(prop.length() + 20);
        ArrayList array = new ArrayList();
        // The text is split at each LS separator found from index 1 on. Each chunk runs from one
        // separator up to the next and keeps its leading separator. Text after the last separator
        // is not collected.
        int anterior = prop.indexOf(ServiceLog.LS, 1);
        int este = prop.indexOf(ServiceLog.LS, anterior);
        while (este != -1) {
          StringInfo info = new StringInfo();
          info.setString(prop.substring(anterior, este));
          array.add(info);
          anterior = este;
          este = prop.indexOf(ServiceLog.LS, anterior + 1);
        }
        sb.append("Numero de propiedades: " +(array.size()-1));
        // Obtener el InfoSet
        InfoSetAccessorPlus infoSet = new InfoSetAccessorPlus(array);
        // The chunks are reordered by InfoSetAccessorPlus and then appended after the count header
        // in that order.
        infoSet.order(1, "String");
            for (int j = 0; j < infoSet.getArrayList().size(); j++) {
                      sb.append(((StringInfo)infoSet.getArrayList().get(j)).getString());
            }
          return sb.toString();
  }
}
