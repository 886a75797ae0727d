// Stand-in for the consent SDK's holder of the factory that makes a form from its source.
package consent;

public final class FormFactoryHolder {
    public final FormFactory factory;

    public FormFactoryHolder(ConsentComponents components, FormSource source) {
        factory = new FormFactory(components, source);
    }
}
