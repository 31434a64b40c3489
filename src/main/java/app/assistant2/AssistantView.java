/*
 * Lets a view take a click listener, a visibility, a status value and a bound AssistantPage.
 */
package app.assistant2;

import android.view.View;

public interface AssistantView {
    void setOnClickListener(View.OnClickListener listener);

    void setVisibility(int visibility);

    void setStatus(int status);

    void bind(AssistantPage page);
}
