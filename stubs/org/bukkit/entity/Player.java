package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.GameMode;

/** Stand-in for the Bukkit API: a player, who is shown his messages. */
public class Player extends Entity {
	private GameMode gameMode;
	/**
	 * A list for checks; Bukkit's Player has none.
	 */
	public final List<String> messages = new ArrayList<>();

	public Player(String name, GameMode gameMode) {
		super(name);
		this.gameMode = gameMode;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
		System.out.println("[to " + getName() + "] Your game mode has been updated to " + gameMode);
	}

	public void sendMessage(String message) {
		System.out.println("[to " + getName() + "] " + message);
		messages.add(message);
	}
}
