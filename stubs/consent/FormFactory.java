// Stand-in for the consent SDK's form factory.
package consent;

public final class FormFactory {
    public final ConsentComponents components;
    public final FormSource source;

    public FormFactory(ConsentComponents components, FormSource source) {
        this.components = components;
        this.source = source;
    }

    public ConsentForm get() {
        return new ConsentForm(components, source);
    }
}
