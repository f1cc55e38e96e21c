/*
 * Holds one game world's id, types, address, activity, location and player count as an immutable
 * Lombok value, and getRegion derives its region from location through WorldRegion on every call.
 */
package net.runelite.http.api.worlds;

import java.util.EnumSet;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Value;

@Value
@Builder
@AllArgsConstructor
public class World
{
    private int id;
    private EnumSet<WorldType> types;
    private String address;
    private String activity;
    private int location;
    private int players;

    public WorldRegion getRegion()
    {
        return WorldRegion.valueOf(location);
    }
}
