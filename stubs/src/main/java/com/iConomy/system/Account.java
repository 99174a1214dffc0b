// Small replacement for the iConomy plugin's Account, written for this project.
package com.iConomy.system;

public class Account {

    private final Holdings holdings = new Holdings();

    public Holdings getHoldings() {
        return holdings;
    }
}
