// Stand-in for the consent SDK's form builder: its components and the form's source.
package consent;

public final class ConsentFormBuilder {
    public final ConsentComponents components;
    public FormSource source;

    public ConsentFormBuilder(ConsentComponents components) {
        this.components = components;
    }
}
