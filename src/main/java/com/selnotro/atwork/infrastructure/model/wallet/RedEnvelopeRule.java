package com.selnotro.atwork.infrastructure.model.wallet;

/**
 * How a red envelope's total is split: equally among the grabbers or at random. Stored and sent
 * by name, so valueOf reads back what toString wrote.
 */
public enum RedEnvelopeRule {
    EQUIVALENT, RANDOM
}
