/*
 * Posted one second after Main's creation; starts a new StartupTask each time it runs.
 */
package com.telmetor;

class StartupRunnable implements Runnable {

    final Main main;

    StartupRunnable(Main main) {
        this.main = main;
    }

    @Override
    public void run() {
        this.main.new StartupTask().execute();
    }
}
