package com.velmevan.smartunit.service.base;

import com.velmevan.smartunit.resource.base.Resource;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.lang3.reflect.FieldUtils;

/**
 * Defines queries of CURD
 * @param <T>
 *
 *
 */
public interface ICURD<T extends Resource> extends IReadOnly<T> {

    /**
     * create instance.
     * @param newResource
     * @return
     */
    T create(T newResource);

    /**
     * update instance.
     * @param modifiedResource
     * @return
     */
    default T update(T modifiedResource) {
        // Every field of the runtime class, inherited ones included, counts as modified, so this
        // runs a full update through the partial one.
        List<Field> modifiedFields = FieldUtils.getAllFieldsList(modifiedResource.getClass());
        Collection<String> modifiedFieldsNames = new LinkedList<>();
        if (modifiedFields != null && !modifiedFields.isEmpty()){
            modifiedFields.forEach(e -> modifiedFieldsNames.add(e.getName()));
            return update(modifiedResource, modifiedFieldsNames);
        }
        // Reached only when the class has no fields at all.
        return null;
    }

    /**
     * Partial update.
     * @param modifiedResource
     * @param modifiedFieldsNames
     * @return
     */
    T update(T modifiedResource, Collection<String> modifiedFieldsNames);

    /**
     * delete instance.
     * @param resource
     */
    void delete(T resource);
}
