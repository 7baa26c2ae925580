// Stand-in for Cardinal Components' EntityComponentInitializer: the "cardinal-components" entrypoint type.
package org.ladysnake.cca.api.v3.entity;

public interface EntityComponentInitializer {
    void registerEntityComponentFactories(EntityComponentFactoryRegistry registry);
}
