// Small replacement for the iConomy plugin's Holdings, written for this project.
package com.iConomy.system;

/**
 * The money on an account; it may go below 0
 */
public class Holdings {

    private double balance;

    public double balance() {
        return balance;
    }

    /**
     * Sets the money held, as the server's operator does
     */
    public void set(double amount) {
        balance = amount;
    }

    /**
     * Whether at least that much is held
     */
    public boolean hasEnough(double amount) {
        return balance >= amount;
    }

    public void subtract(double amount) {
        balance -= amount;
    }
}
