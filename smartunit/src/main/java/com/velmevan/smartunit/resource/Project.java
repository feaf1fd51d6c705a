/*
 * Adds a project's name, description, free-form configuration map, scanned flag and sub-state
 * string to the file-system resource base. The fields are plain values with no checks, and no
 * method here links them.
 */
package com.velmevan.smartunit.resource;

import com.velmevan.smartunit.resource.base.FileSystemResource;

import java.util.HashMap;
import java.util.Map;

/**
 * 项目
 *
 *
 */
public class Project extends FileSystemResource {
    private String name;
    private String description;
    private Map<String, Object> configuration;
    private boolean scanned;
    /**
     * Any string is accepted by setSubState; nothing here limits it to the SS_ constants below.
     */
    private String subState;
    public static final String SS_ANALYZING = "analyzing";
    public static final String SS_EXECUTING = "executing";
    public static final String SS_CLEARING = "clearing";
    public static final String SS_NOTHING = "nothing";
    public static final String SS_WAITING = "waiting";

    // getter and setter
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Map<String, Object> getConfiguration() {
        // The map is created on first read, so this getter never returns null. Entries put into
        // the returned map stay on the project. After setConfiguration(null), the next call starts
        // a new empty map.
        if (configuration == null) {
            configuration = new HashMap<>();
        }
        return configuration;
    }

    public void setConfiguration(Map<String, Object> configuration) {
        this.configuration = configuration;
    }

    public String getSubState() {
        return subState;
    }

    public void setSubState(String subState) {
        this.subState = subState;
    }

    public boolean isScanned() {
        return scanned;
    }

    public void setScanned(boolean scanned) {
        this.scanned = scanned;
    }
}
