package xyz.dranovia;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.EnumMap;
import java.util.Map;

import xyz.dranovia.domain.impl.ResourceType;
import xyz.dranovia.event.PickEvent;

/**
 * Runs the game: keeps the amount of each resource the player holds.
 */
public class GameController {

    private final Map<ResourceType, Integer> resourceAmounts = new EnumMap<>(ResourceType.class);

    public GameController(EventBus eventBus) {
        for (ResourceType resourceType : ResourceType.values()) {
            resourceAmounts.put(resourceType, 0);
        }
        eventBus.register(this);
    }

    public int getResourceAmount(ResourceType resourceType) {
        return resourceAmounts.get(resourceType);
    }

    private void addResource(ResourceType resourceType, int amount) {
        resourceAmounts.put(resourceType, resourceAmounts.get(resourceType) + amount);
    }

    @Subscribe
    public void pick(PickEvent pickEvent) {
        addResource(pickEvent.getResource().getType(), pickEvent.getResource().getAmount());
    }
}
