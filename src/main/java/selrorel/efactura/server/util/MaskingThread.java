package selrorel.efactura.server.util;

/**
 * Thread that keeps flushing the console output while the user types a password, until it is stopped.
 */
class MaskingThread extends Thread
{
    /**
     * Set by stopMasking from another thread; the loop checks it about once per millisecond.
     */
    private volatile boolean stop = false;

    /**
     * Begin the masking loop
     */
    @Override
    public void run()
    {
        while (!stop)
        {
            try
            {
                Thread.sleep(1);
            } catch (InterruptedException iex)
            {
                iex.printStackTrace();
            }
            // Flushes standard output roughly every millisecond until stopped.
            System.out.flush();
        }
    }

    /**
     * Stop the masking thread
     */
    public void stopMasking()
    {
        this.stop = true;
    }
}
