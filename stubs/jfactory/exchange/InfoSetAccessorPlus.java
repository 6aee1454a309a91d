/*
 * Sustituto de la libreria jfactory (codigo externo no disponible): solo los miembros que usa
 * el proyecto.
 */
package jfactory.exchange;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Conjunto de informaciones sobre un ArrayList, que se puede ordenar por una propiedad.
 */
public class InfoSetAccessorPlus {

    private ArrayList arrayList;

    public InfoSetAccessorPlus(ArrayList arrayList) {
        this.arrayList = arrayList;
    }

    /**
     * Ordena por la propiedad nombrada (order(1, "String") ordena por getString()).
     * 
     * @param orden 1 ascendente, otro valor descendente
     * @param propiedad nombre de la propiedad
     */
    public void order(int orden, final String propiedad) {
        Collections.sort(arrayList, new Comparator() {
            public int compare(Object a, Object b) {
                return ((Comparable) valor(a, propiedad)).compareTo(valor(b, propiedad));
            }
        });
        if (orden != 1) {
            Collections.reverse(arrayList);
        }
    }

    private static Object valor(Object info, String propiedad) {
        try {
            return info.getClass().getMethod("get" + propiedad).invoke(info);
        }
        catch (Exception e) {
            throw new IllegalArgumentException("Propiedad no accesible: " + propiedad, e);
        }
    }

    public ArrayList getArrayList() {
        return arrayList;
    }
}
