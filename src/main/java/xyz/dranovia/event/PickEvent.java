/*
 * Carries a resource that has been picked up.
 */
package xyz.dranovia.event;

import xyz.dranovia.domain.impl.Resource;

public class PickEvent {

    private final Resource resource;

    public PickEvent(Resource resource) {
        this.resource = resource;
    }

    public Resource getResource() {
        return resource;
    }
}
