/*
 * Provides a config parser whose apply, remove and execute checks all match type and property
 * against two inherited fields. Static helpers forward a panel's stored menu parameters to a click
 * handler, remove an actor node along with its cached model and pending nodes, read a tile's
 * decorative object, and reset texture brightness.
 */
package unnamed;

public class ObjectHelper extends ConfigParser {

    public static final int DEFAULT_ID = 23;
    /** Login checkbox, ticked. */
    static Layout radioButtonsB;

    @Override
    public boolean tryApply(int color, int type, int property, Callback callback) {
        // Matches only when type equals endY and property equals startY, each read through its
        // multiplier; color and callback are ignored.
        return endY * -1407500511 == type && property == startY * -475324681;
    }

    @Override
    public boolean tryRemove(int color, int type, int property, Callback callback) {
        return endY * -1407500511 == type && property == startY * -475324681;
    }

    @Override
    public boolean tryExecute(int color, int type, int property, Callback callback, int check) {
        try {
            if (endY * -1407500511 == type) {
                // When type matches, a check of 503838462 throws before property is tested.
                if (check == 503838462) {
                    throw new IllegalStateException();
                }
                if (property == startY * -475324681) {
                    return true;
                }
            }
            return false;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "bs.ap()");
        }
    }

    static Layout sceneRef;

    static final int MAX_LEVEL = 4;

    static String label;

    /**
     * A null panel does nothing; otherwise a check of -1221806370 or below throws, and each stored
     * panel field is passed on with the click position.
     */
    public static final void addObjectAt(PanelState panel, int screenX, int screenY, int check) {
        if (panel != null) {
            try {
                if (check <= -1221806370) {
                    throw new IllegalStateException();
                }
                MenuAction.processMenuClick(-72210831 * panel.firstParam, 1118476265 * panel.secondParam, -550876181 * panel.action, 1920339353 * panel.identifier, 1589067211 * panel.extra, 1147961811 * panel.worldId, panel.label, panel.text, screenX, screenY, (byte) -86);
            } catch (RuntimeException e) {
                throw Errors.wrap(e, "bs.ld()");
            }
        }
    }

    public static final void removeActor(ActorNode element, boolean splice, byte check) {
        // nodeRemoved runs before the try block, so the client is notified even if the removal
        // below fails.
        client.nodeRemoved(element, splice);
        try {
            // groupId serves as the model hash, and the low 32 bits of key serve as the entity
            // tag.
            int hash = -450283911 * element.groupId;
            int entityTag = (int) element.key;

            StartSongTask.unlink(element);
            if (splice) {
                Cache.modelCache.unloadModelChecked(hash, -1462724772);
            }

            // Unlinks each pending node whose key carries hash in its top 16 bits; check must be 0
            // whenever the list is non-empty.
            for (ListNode node = (ListNode) client.pendingNodes.nextFirst(); node != null; node = (ListNode) client.pendingNodes.nextCursor()) {
                if (check != 0) {
                    throw new IllegalStateException();
                }
                // Shifting right by 48 and masking with 0xFFFF keeps bits 48 to 63, so a key of
                // 0x0005000000000000 yields 5.
                if (hash == (node.key >> 48 & 0xFFFFL)) {
                    StartSongTask.unlink(node);
                }
            }

            CacheStore entry = Cache.modelCache.get(entityTag, (byte) -59);
            if (entry != null) {
                if (check != 0) {
                    throw new IllegalStateException();
                }
                StateHelper.markUpdated(entry, -1436512334);
            }

            // showWidget is called with the root interface id only when one is set, that is, when
            // it is not -1.
            if (-1 != (client.rootInterfaceId * 905001027)) {
                ServiceComparator.showWidget(client.rootInterfaceId * 905001027, 1, -1547492899);
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "bs.nr()");
        }
    }

    public static Bisection getTileObject(RegionGrid region, int z, int x, int y) {
        // Indexes that fall outside the tiles array throw; an empty tile yields null.
        SceneTile tile = region.tiles[z][x][y];
        return tile == null ? null : tile.decorativeObject;
    }

    public static void setScale(TextureManager textureManager, double brightness) {
        // A null manager is dereferenced on purpose, so the call throws
        if (textureManager == null) {
            textureManager.getTextures();
        }
        // brightness is stored before clearTextures is called.
        textureManager.brightness = brightness;
        textureManager.clearTextures(248564921);
    }

}
