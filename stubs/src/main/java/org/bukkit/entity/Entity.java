// Stand-in for the Bukkit API's Entity, written for this project: a thing in the world that can die.
package org.bukkit.entity;

public interface Entity {
}
