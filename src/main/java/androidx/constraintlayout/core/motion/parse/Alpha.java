/*
 * Bridges key parsing to the attribute tables: get(int) maps an attribute id to its type, and
 * get(String) maps a name to its id.
 */
package androidx.constraintlayout.core.motion.parse;

import androidx.constraintlayout.core.motion.utils.TypedValues;

public final class Alpha implements KeyParser.Ids, KeyParser.DataType {
    @Override
    public int get(int id) {
        return TypedValues.AttributesType.getType(id);
    }

    @Override
    public int get(String name) {
        return TypedValues.AttributesType.getId(name);
    }
}
