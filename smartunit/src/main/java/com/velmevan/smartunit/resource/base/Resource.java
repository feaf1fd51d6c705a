/*
 * Carries an ID that starts as null and is set only through setId.
 */
package com.velmevan.smartunit.resource.base;

/**
 * Resource with an ID.
 *
 *
 */
public class Resource implements IResource {
    private String id;

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
