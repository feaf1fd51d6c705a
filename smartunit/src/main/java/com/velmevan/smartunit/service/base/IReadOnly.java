package com.velmevan.smartunit.service.base;

import com.velmevan.smartunit.resource.base.Resource;

import java.util.List;

/**
 * Defines read-only queries of CRUD
 * @param <T>
 *
 *
 */
public interface IReadOnly<T extends Resource> {

    /**
     * list all instances with ids.
     * @param ids
     * @return
     */
    List<T> list(String[] ids);

    /**
     * find an instance with id.
     * @param id
     * @return
     */
    T find(String id);

    /**
     * find an instance.
     * @param resource
     * @return
     */
    default T find(T resource) {
        // Looks up by the resource's ID alone; all other fields of the argument are ignored.
        return find(resource.getId());
    }
}
