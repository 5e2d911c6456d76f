/*
 * Read-only accessors that a property message and its builder share, so code can read either one.
 */
package pro.valvatra.amelia;

import com.google.protobuf.Any;
import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface MessagePropertyOrBuilder extends MessageLiteOrBuilder {
    String getName();

    ByteString getNameBytes();

    /**
     * Tells an unset value apart from the empty Any that getValue returns in that case.
     */
    boolean hasValue();

    Any getValue();
}
