/*
 * Checks the default update and find methods of ICURD through a service that records what those
 * defaults pass on to the abstract methods.
 */
package com.velmevan.smartunit.service.base;

import static org.junit.jupiter.api.Assertions.*;

import com.velmevan.smartunit.resource.Project;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.junit.jupiter.api.Test;

class ICURDTest {

    /**
     * The library's caller implements the service; this one records what the defaults pass on.
     */
    static class Projects implements ICURD<Project> {
        /**
         * Holds the IDs passed to find, in call order.
         */
        final List<String> found = new ArrayList<>();
        /**
         * Holds the field names from the latest update call and stays null until one is made.
         */
        Collection<String> updatedFields;

        @Override
        public Project create(Project newResource) {
            return newResource;
        }

        @Override
        public Project update(Project modifiedResource, Collection<String> modifiedFieldsNames) {
            updatedFields = modifiedFieldsNames;
            return modifiedResource;
        }

        @Override
        public void delete(Project resource) {
        }

        @Override
        public List<Project> list(String[] ids) {
            return new ArrayList<>();
        }

        @Override
        public Project find(String id) {
            found.add(id);
            return null;
        }
    }

    @Test
    void defaultUpdateAndFind() {
        Projects projects = new Projects();
        Project project = new Project();
        project.setId("p1");

        // The one-argument update passes the resource on unchanged, together with field names that
        // include each of these six.
        assertSame(project, projects.update(project));
        assertTrue(projects.updatedFields.containsAll(
                List.of("name", "description", "configuration", "scanned", "subState", "id")));
        // find given a resource forwards that resource's ID, here p1, to the find that takes an
        // ID.
        projects.find(project);
        assertEquals(List.of("p1"), projects.found);
    }
}
