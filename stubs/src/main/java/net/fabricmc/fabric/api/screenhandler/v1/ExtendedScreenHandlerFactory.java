// Stand-in for Fabric API's ExtendedScreenHandlerFactory.
package net.fabricmc.fabric.api.screenhandler.v1;

import net.minecraft.class_3222;
import net.minecraft.class_3908;

/**
 * A screen handler factory whose opening sends extra data to the client: the game encodes
 * getScreenOpeningData(player) with the ExtendedScreenHandlerType's codec and gives the decoded value to the
 * client's factory.
 */
public interface ExtendedScreenHandlerFactory<D> extends class_3908 {
    D getScreenOpeningData(class_3222 player);
}
