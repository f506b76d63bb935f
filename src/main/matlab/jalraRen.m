function [driver, SCL, MSE] = jalraRen(signal, sr, epsilon, Kmax, dmin, rho, tau)
% JALRAREN Sparse decomposition of a skin conductance signal (sampled at sr Hz): a tonic level
% SCL = c0 + c1*t plus responses (SCRs) a_k * h(t - t_k), chosen greedily, fitted by least squares.
% driver holds each kept SCR's amplitude at its onset sample; MSE is the final fit's error.
% A char signal names a text file of samples; other char inputs are numbers. With no outputs,
% it prints the SCRs and the MSE.
if ischar(signal), signal = load(signal); end
if isempty(signal), error('jalraRen:emptySignal', 'the signal is empty'); end
if nargin < 2 || isempty(sr), error('jalraRen:noRate', 'no sampling rate given'); end
sr = number(sr);
if nargin < 3, epsilon = 1e-4; else epsilon = number(epsilon); end
if nargin < 4, Kmax = 20; else Kmax = number(Kmax); end
if nargin < 5, dmin = 1; else dmin = number(dmin); end
if nargin < 6, rho = 0.05; else rho = number(rho); end
if nargin < 7, tau = [0.75 2]; else tau = number(tau); end
y = double(signal(:));
n = numel(y);
t = (0:n-1)' / sr;
h = exp(-t / tau(2)) - exp(-t / tau(1));
h = h / max(h);
energy = cumsum(h .^ 2);
energy = energy(n:-1:1);
onsets = [];
while true
  [c, r, A] = fit(y, t, h, onsets);
  if mean(r .^ 2) < epsilon || numel(onsets) >= Kmax, break; end
  % correlation of the residual with h shifted to each onset sample, less its fitted part
  norms = energy - sum(shifted(h, orth(A)) .^ 2, 2);
  corr = shifted(h, r) ./ sqrt(max(norms, 0));
  for k = onsets, corr(abs((1:n)' - k) < dmin * sr) = -Inf; end
  [best, k] = max(corr);
  if best <= 0, break; end
  onsets(end + 1) = k;
end
if ~isempty(onsets)
  a = c(3:end);
  onsets = onsets(a >= rho * max(a));
end
[c, r] = fit(y, t, h, onsets);
driver = zeros(n, 1);
driver(onsets) = c(3:end);
SCL = c(1) + c(2) * t;
MSE = mean(r .^ 2);
if nargout == 0
  for i = 1:numel(onsets), fprintf('SCR at %g s, amplitude %g\n', t(onsets(i)), c(i + 2)); end
  fprintf('MSE %g\n', MSE);
end
end

function x = number(x)
if ischar(x), x = str2num(x); end
end

function [c, r, A] = fit(y, t, h, onsets)
% least squares fit of the level and the SCRs at the given onsets
n = numel(y);
A = [ones(n, 1), t, zeros(n, numel(onsets))];
for i = 1:numel(onsets), A(onsets(i):n, i + 2) = h(1:n - onsets(i) + 1); end
c = A \ y;
r = y - A * c;
end

function p = shifted(h, x)
% inner products of each column of x with h shifted to every onset sample
p = flipud(filter(h, 1, flipud(x)));
end
