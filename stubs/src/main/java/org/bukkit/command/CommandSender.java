// Stand-in for the Bukkit API's CommandSender, written for this project.
package org.bukkit.command;

public interface CommandSender {

    void sendMessage(String message);

    boolean isOp();
}
