package com.velmevan.smartunit.resource.base;

/**
 * Resource Interface.
 *
 *
 */
public interface IResource {
    /**
     * Return resource ID.
     * @return
     */
    String getId();
}
