package com.fenriria.pvpgamemodes;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

/**
 * Reads the RSS feed of the plug-in's files. Its first item is the newest file: the last word of
 * its title is the version, less a leading "v".
 */
public class UpdateChecker {
	
	private PvPGamemodes plugin;
	private String url;
	private String version;
	private String link;
	
	public UpdateChecker(PvPGamemodes plugin, String url) {
		this.plugin = plugin;
		this.url = url;
	}
	
	// A feed that can't be read or parsed logs a warning and needs no update.
	public boolean updateNeeded() {
		try {
			// Only the first item is read. A feed with no item makes item null, and the
			// NullPointerException falls into the catch below.
			Element item = (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(url).getElementsByTagName("item").item(0);
			String[] title = item.getElementsByTagName("title").item(0).getTextContent().trim().split(" ");
			// "release v1.3" gives "1.3"; only one leading "v" is dropped.
			version = title[title.length - 1].replaceFirst("^v", "");
			link = item.getElementsByTagName("link").item(0).getTextContent().trim();
			// Any difference counts, so a feed version older than the plug-in's also reports an
			// update.
			return !version.equals(plugin.getDescription().getVersion());
		} catch (Exception e) {
			PvPGamemodes.log.warning("[PvP-Gamemodes] Could not check for updates: " + e);
			return false;
		}
	}
	
	public String getVersion() {
		return version;
	}
	
	public String getLink() {
		return link;
	}
}
