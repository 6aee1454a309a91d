/*
 * Displays a message to the user in a small, fixed-size, non-resizable window with a read-only
 * wrapping text area and an "Aceptar" button that disposes it. Both constructors build and show
 * the window, then optionally start a Timer thread that sleeps for the given number of seconds and
 * disposes the frame. The window closes on whichever comes first, the button or the timer.
 */
package conector.eurobits.efactura.desktop.view;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTextArea;

/**
 * Ventana para mostrar informacion al usuario durante la ejecución del proceso de tramitacion.
 */
public class VentanaInformacion extends javax.swing.JFrame {

    private javax.swing.JButton jButton1;
    private javax.swing.JTextArea jTextArea1;

    /**
     * Muestra el mensaje y cierra la ventana a los 20 segundos.
     * 
     * @param msg
     */
    public VentanaInformacion(String title, String msg) {
        initComponents();
        setVisible(true);
        setTitle(title);
        jTextArea1.setText(msg);
        // With this constructor the window always closes itself after 20 seconds, or earlier if
        // the user presses the button.
        cerrarVentana(20);
    }

    /**
     * Muestra el mensaje; si segundos es positivo, cierra la ventana pasado ese tiempo.
     */
    public VentanaInformacion(String title, String msg, long segundos){
        initComponents();
        setVisible(true);
        setTitle(title);
        jTextArea1.setText(msg);
        // A value of zero or less starts no timer, so the window stays open until the user presses
        // "Aceptar".
        if(segundos > 0)
            cerrarVentana(segundos);
    }

    public void cerrarVentana(long segundos){
        // Each call starts a separate thread, so calling this twice schedules two disposals.
        VentanaInformacion.Timer t = new VentanaInformacion.Timer(this, segundos, this);
        t.start();
    }

    static class Timer extends Thread{

        private long time = 0;
        private JFrame frame;

        public Timer(VentanaInformacion informacion, long time, JFrame jfr){
            // Seconds are converted to milliseconds for sleep; for example, 20 becomes 20000.
            this.time = time * 1000;
            this.frame = jfr;
        }

        public void run() {
            try {
                sleep(time);
                frame.dispose();
            } catch (InterruptedException ex) {
                // If the thread is interrupted while sleeping, dispose is skipped and the window
                // stays open.
                ex.printStackTrace();
            }
        }
    }

    private void initComponents() {//GEN-BEGIN:initComponents
        // The window is fixed at 479x203. When the owner is null, setLocationRelativeTo centers it
        // on screen.
        this.setSize(479,203);
        this.setResizable(false);
        this.setLocationRelativeTo(this.getOwner());

        jTextArea1 = new javax.swing.JTextArea();
        jButton1 = new javax.swing.JButton();

        // With a null layout, each component appears only where its explicit setBounds call puts
        // it.
        getContentPane().setLayout(null);

        jTextArea1.setColumns(20);
        jTextArea1.setEditable(false);
        jTextArea1.setRows(5);
        jTextArea1.setLineWrap(true);
        jTextArea1.setName("jTextArea1");

        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jTextArea1.setAutoscrolls(false);
        getContentPane().add(jTextArea1);
        // The text area fills the top 470x140 pixels, and the button sits below it at the right.
        jTextArea1.setBounds(0, 0, 470, 140);

        Font labelFont = Font.decode("Bold");
        jButton1.setFont(labelFont);
        jButton1.setText("Aceptar");
        jButton1.setName("jButton1");
        getContentPane().add(jButton1);
        jButton1.setBounds(360, 150, 100, 23);
    }//GEN-END:initComponents

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        this.dispose();
    }

}
