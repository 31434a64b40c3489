/*
 * Forwards only getLanguage to the CityService the loader supplies. Listener registration does
 * nothing, and getListeners returns null rather than an empty list.
 */
package uf;

import java.util.List;

import platform.api.NimbleLoader;
import uz.ServiceProvider;
import toolkit.api.CityService;

@ServiceProvider(CityService.class)
public class CityServiceProxy implements CityService {

    /**
     * Loaded once per instance and dereferenced without a null check.
     */
    public final CityService delegate = NimbleLoader.load(CityService.class);

    @Override
    public String getLanguage() {
        return delegate.getLanguage();
    }

    @Override
    public void addListener(Listener listener) {
    }

    @Override
    public List<Listener> getListeners() {
        return null;
    }

    @Override
    public void removeListener(Listener listener) {
    }
}
