package app.compose.material

import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

object TextFieldCore {
    /**
     * A one-line text field over state: the cursor comes from cursor (kept in holder), each edit
     * goes to onValueChange; decoration, when given, is drawn around the field.
     */
    @JvmStatic
    @Composable
    fun Render(
        holder: StateHolder,
        cursor: Function0<Int>,
        onValueChange: (String) -> Unit,
        decoration: (@Composable (innerTextField: @Composable () -> Unit) -> Unit)?,
        state: MutableState<String>,
        modifier: Modifier,
    ) {
        val text = state.value
        BasicTextField(
            value = TextFieldValue(text, TextRange(cursor.invoke().coerceIn(0, text.length))),
            onValueChange = {
                holder.set(it.selection.end)
                onValueChange(it.text)
            },
            modifier = modifier,
            singleLine = true,
            decorationBox = decoration ?: { inner -> inner() },
        )
    }
}
