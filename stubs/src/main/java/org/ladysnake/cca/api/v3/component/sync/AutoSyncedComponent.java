// Stand-in for Cardinal Components' AutoSyncedComponent: ComponentKey.sync sends it to the client as its writeToNbt tag, read there by readFromNbt.
package org.ladysnake.cca.api.v3.component.sync;

import org.ladysnake.cca.api.v3.component.Component;

public interface AutoSyncedComponent extends Component {
}
