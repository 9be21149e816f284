package config;

/**
 * The configuration ConfigHolder hands out.
 */
public class Config {
}
