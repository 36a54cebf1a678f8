/*
 * Appends one element of any type to an Appendable, choosing how to render it from an optional
 * transform and the element's runtime type.
 */
package unnamed;

import java.io.IOException;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public class TextAppendKt {
    /**
     * Appends the given [element] to this [Appendable].
     * When [transform] is given, its result for the element is appended; otherwise a char sequence
     * (or `null`) is appended as is, a character as a char, and anything else as its string value.
     */
    public static final <T> void appendElement(Appendable $this$appendElement, T element, Function1<? super T, ? extends CharSequence> transform) throws IOException {
        Intrinsics.checkNotNullParameter($this$appendElement, "$this$appendElement");
        // A transform takes priority even for null or CharSequence elements, and its result is
        // appended as is.
        if (transform != null) {
            $this$appendElement.append(transform.invoke(element));
        } else if (element == null || element instanceof CharSequence) {
            // A null element goes through append(CharSequence), which by the Appendable contract
            // writes the four characters "null".
            $this$appendElement.append((CharSequence) element);
        } else if (element instanceof Character) {
            $this$appendElement.append(((Character) element).charValue());
        } else {
            // For example, an Integer 42 appends "42".
            $this$appendElement.append(String.valueOf(element));
        }
    }

}
